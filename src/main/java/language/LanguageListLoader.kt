package language

/** Loads the language list for [LanguageListRepository]. */
interface LanguageListLoader
