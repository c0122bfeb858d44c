package adconfig

/**
 * Marks the configuration of one ad placement.
 */
interface AdConfig
