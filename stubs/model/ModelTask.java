// Stand-in: a renamed Meta SDK on-device model task (model.ModelTask), an analytics service's
// internal that nothing serves: the task app/analytics/redaction/IntegrityChecker asks for.
package model;

public enum ModelTask {
    MTML_INTEGRITY_DETECT
}
