package com.vk.auth.main

/** The screen a sign-in started from, sent with it. */
enum class SilentAuthSource { SILENT_LOGIN }
