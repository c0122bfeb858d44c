package core

/** The running app, as [language.LanguageListRepository] receives it. */
interface AppInstance
