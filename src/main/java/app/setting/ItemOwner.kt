package app.setting

/** What a [TimedItem] reports to: the holder that set itself as the item's listener. */
interface ItemOwner
