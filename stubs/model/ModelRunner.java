// Stand-in: a renamed Meta SDK on-device model runner (model.ModelRunner), an analytics service's
// internal that nothing serves. Its models are downloaded from Meta's servers, which can't be had:
// no model is loaded, so predict answers null, as the library does for a task without a model.
package model;

public final class ModelRunner {
    public static String[] predict(ModelTask task, float[][] denses, String[] texts) {
        return null;
    }
}
