package listener.api

/** The host's listener, handed to the library when it is initialized. */
interface UserInfo
