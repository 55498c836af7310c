package ru.pelraro.ui.fragments.adapter;

public class AttachViewBinder {
}
