/*
 * A SetUpService whose only work is to construct the manager with the application; the base class
 * registers it under LicenseAgreementManager.class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.LicenseAgreementManager;

/**
 * Registers the licence agreement state, which the analytics set-up waits on.
 */
class SetUpLicenseAgreementManager extends SetUpService<LicenseAgreementManager> {

	@Override
	public LicenseAgreementManager createService(MailApplication application) {
		return new LicenseAgreementManager(application);
	}

	protected SetUpLicenseAgreementManager() {
		super(LicenseAgreementManager.class);
	}
}
