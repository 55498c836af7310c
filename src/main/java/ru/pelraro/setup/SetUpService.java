/*
 * Subclasses supply the class key and createService. setUp calls createService once and registers
 * the result under that key, and T ties the key to the created object's type.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * A step that makes one service and registers it in the application's Locator under its type.
 */
public abstract class SetUpService<T> implements SetUp {

	private final Class<T> serviceClass;

	protected SetUpService(Class<T> serviceClass) {
		this.serviceClass = serviceClass;
	}

	@Override
	public void setUp(MailApplication application) {
		application.getLocator().register(serviceClass, createService(application));
	}

	public abstract T createService(MailApplication application);
}
