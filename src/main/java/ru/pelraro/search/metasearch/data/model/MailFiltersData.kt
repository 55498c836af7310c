package ru.pelraro.search.metasearch.data.model

/**
 * The mail filters a search narrows the letters by.
 */
data class MailFiltersData(
    val folderId: Long? = null,
    val isUnread: Boolean = false,
    val isFlagged: Boolean = false,
    val hasAttachments: Boolean = false,
    val dateFrom: Long? = null,
    val dateTo: Long? = null,
    val transactionCategory: String? = null
)
