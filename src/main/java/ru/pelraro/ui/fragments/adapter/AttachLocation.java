package ru.pelraro.ui.fragments.adapter;

public enum AttachLocation {
    ;
}
