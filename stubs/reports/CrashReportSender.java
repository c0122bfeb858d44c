// Stand-in for Firebase Crashlytics' renamed report sender (a Firebase service, not rebuilt here):
// merged code only checks that it is there.
package reports;

public final class CrashReportSender {}
