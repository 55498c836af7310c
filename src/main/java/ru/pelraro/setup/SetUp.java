/*
 * Each implementation receives the running application and does its own part of start-up on it.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * One step of the application's start; MailApplication runs the steps in order.
 */
public interface SetUp {
	void setUp(MailApplication application);
}
