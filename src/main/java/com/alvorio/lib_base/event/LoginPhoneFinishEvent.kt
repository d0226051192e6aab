/*
 * An empty class with no fields, so only its type carries meaning.
 */
package com.alvorio.lib_base.event

class LoginPhoneFinishEvent
