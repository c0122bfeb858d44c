package ads.banner

/*
 * A part of BannerAdController written against another version of its config (a BannerAdConfig with
 * a flow of load events, which no version here has), moved here unchanged; this file stays out of
 * the build.
 */
class BannerAdController {
    init {
        // combine emits only after both the lifecycle flow and config.flow have emitted at least
        // once.
        combine(lifecycleEvent, config.flow) { event, loadEvent -> event to loadEvent }
            .onEach { (_, loadEvent) ->
                logMessage("load event $loadEvent")
            }.launchIn(lifecycleOwner.lifecycleScope)
    }
}
