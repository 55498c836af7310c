/*
 * Turns a mail address into the url of its avatar.
 */
package ru.pelraro.imageloader;

/**
 * Makes the address of a mail address's avatar on the avatar server.
 */
public interface AvatarUrlCreator {

    String createAvatarUrl(String email);
}
