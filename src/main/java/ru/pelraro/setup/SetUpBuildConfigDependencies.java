/*
 * Sets the fixed content provider authorities used by the database, system address book and
 * address book modules.
 */
package ru.pelraro.setup;

import ru.pelraro.addressbook.AddressBookConfig;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.systemaddressbook.SystemAddressBookConfig;

public class SetUpBuildConfigDependencies {

	public static void configure() {
		DatabaseConfig.setAuthority("com.my.mailbox.content");
		SystemAddressBookConfig.setAuthority("com.my.mail");
		AddressBookConfig.setAuthority("com.my.mailbox.contacts");
	}

}
