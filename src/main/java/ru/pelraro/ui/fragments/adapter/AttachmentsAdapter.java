package ru.pelraro.ui.fragments.adapter;

public class AttachmentsAdapter extends BaseAttachmentsAdapter {
    public interface OnAttachClickListener {}
}
