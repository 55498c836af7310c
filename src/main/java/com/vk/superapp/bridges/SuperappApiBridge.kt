/*
 * Groups the api sections over one shared VkApiClient, exposed through the reassignable
 * superappApi, which callers read at each request.
 */
package com.vk.superapp.bridges

import com.vk.superapp.api.SuperappAppApi
import com.vk.superapp.api.SuperappAuthApi
import com.vk.superapp.api.internal.VkApiClient

/** The server api the superapp screens call, grouped by section. */
class SuperappApiBridge(client: VkApiClient) {
    val app = SuperappAppApi(client)
    val auth = SuperappAuthApi(client)
}

/**
 * Replacing it also replaces the client that all sections share.
 */
var superappApi: SuperappApiBridge = SuperappApiBridge(VkApiClient())
