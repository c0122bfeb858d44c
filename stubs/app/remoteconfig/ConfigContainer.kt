// Stand-in: Firebase Remote Config's fetched-config container, renamed and merged into app.remoteconfig
// (Firebase services are not rebuilt); app/remoteconfig/RunnableDispatcher's kind 0 only hands it on
// to the listener, so no member of it is called.
package app.remoteconfig

class ConfigContainer
