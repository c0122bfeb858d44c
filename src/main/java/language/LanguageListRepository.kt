package language

import config.store.ConfigStore
import core.AppInstance
import kotlin.coroutines.CoroutineContext

/**
 * The language list's repository: the app, its config store, the context its loads run in and
 * the loader, as MultiRoleHandler's providers hand them in.
 */
class LanguageListRepository(
    val app: AppInstance,
    val configStore: ConfigStore,
    val coroutineContext: CoroutineContext,
    val loader: LanguageListLoader
)
