package ru.pelraro.logic.content.impl

import android.content.Context

/**
 * Requests the token caller identification's updates are made with.
 */
class CallerIdentificationTokenRequesterImpl(private val context: Context)
