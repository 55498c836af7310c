package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.config.ConfigStorageFactoryImpl;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.ConfigurationRepositoryImpl;

public class SetUpConfigurationRepository extends SetUpService<ConfigurationRepository> {

	private ConfigurationRepositoryImpl repositoryImpl;

	@Override
	public void setUp(MailApplication application) {
		// The repository is created inside super.setUp, so this registration must come after it or
		// it would pass null.
		super.setUp(application);
		// The same instance is registered under both interfaces.
		application.getLocator().register(ActualConfigurationLoader.class, repositoryImpl);
	}

	@Override
	public ConfigurationRepository createService(final MailApplication application) {
		repositoryImpl = new ConfigurationRepositoryImpl(application, new ConfigStorageFactoryImpl(application));
		return repositoryImpl;
	}

	protected SetUpConfigurationRepository() {
		super(ConfigurationRepository.class);
	}
}
