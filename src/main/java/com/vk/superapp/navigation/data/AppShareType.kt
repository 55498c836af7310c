package com.vk.superapp.navigation.data

/** Where the user shared a mini app to. */
enum class AppShareType { MESSAGE, POST, STORY, COPY_LINK, OTHER }
