/*
 * Each payment choice carries its display title.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod

/**
 * How the user chose to pay a mail's bill or fine.
 */
enum class PaymentMethod(val title: String) {
    GOOGLE_PAY("Google Pay"),
    BANK_CARD("Bank card")
}
