package com.vk.auth.api.models

/** A completed sign-in: the access token and the user it belongs to. */
data class AuthResult(val accessToken: String, val uid: Long)
