package com.vk.auth.main

/** What is told about a sign-in besides the credentials. */
data class VkAuthMetaInfo(val authSource: SilentAuthSource? = null)
