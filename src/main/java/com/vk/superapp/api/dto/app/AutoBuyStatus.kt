package com.vk.superapp.api.dto.app

/** Whether the user asked for later orders of the app to be bought without asking; sent by name. */
enum class AutoBuyStatus { CHECKED, UNCHECKED, DISABLED }
