/*
 * Declares an empty public class with no fields, methods or explicit supertype.
 */
package vn.com.cyretro.cukcukmanager.service;

public class MyFirebaseInstanceIDService {
}
