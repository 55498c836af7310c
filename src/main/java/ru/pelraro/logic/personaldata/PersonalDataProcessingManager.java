package ru.pelraro.logic.personaldata;

/**
 * Handles the accounts' consent to the processing of their personal data.
 */
public interface PersonalDataProcessingManager {
}
