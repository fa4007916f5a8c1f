// Replacement for the Firebase Realtime Database (see FirebaseDatabase): the file
// never fails to be read, so no error is made.
package com.google.firebase.database;

public class DatabaseError {
}
