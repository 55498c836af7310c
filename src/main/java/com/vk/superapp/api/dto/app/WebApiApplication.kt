package com.vk.superapp.api.dto.app

/** A mini app opened in the browser screen. */
data class WebApiApplication(val id: Long)
