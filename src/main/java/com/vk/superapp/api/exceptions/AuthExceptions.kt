/*
 * Groups the sign-in refusal exceptions in one namespace. Each is open to subclassing and carries
 * an optional message but no cause.
 */
package com.vk.superapp.api.exceptions

/** The refusals of sign-in after which the user has to take another way in. */
object AuthExceptions {
    open class PhoneValidationRequiredException(message: String? = null) : Exception(message)
    open class NeedSignUpException(message: String? = null) : Exception(message)
    open class DeactivatedUserException(message: String? = null) : Exception(message)
    open class BannedUserException(message: String? = null) : Exception(message)
    open class PartialTokenException(message: String? = null) : Exception(message)
}
