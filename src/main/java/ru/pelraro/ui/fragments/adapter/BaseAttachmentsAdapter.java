package ru.pelraro.ui.fragments.adapter;

public class BaseAttachmentsAdapter {
    public interface DeleteAttachmentCallback {}
}
