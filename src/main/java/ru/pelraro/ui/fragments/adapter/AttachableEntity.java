package ru.pelraro.ui.fragments.adapter;

public interface AttachableEntity {
}
