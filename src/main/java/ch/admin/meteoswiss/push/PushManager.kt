package ch.admin.meteoswiss.push

/** The push registration under the name that v3.MainActivity uses. */
internal typealias PushManager = PushRegistrationController
