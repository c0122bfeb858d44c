// Stand-in: a renamed ad SDK type (media.MediaSourceConfig), the media source a player is given;
// nothing serves it and no member of it is called.
package media;

public class MediaSourceConfig {}
