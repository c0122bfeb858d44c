package config.store

/** The app's config store, as [language.LanguageListRepository] receives it. */
interface ConfigStore
