package app.instantiation;

import java.util.UUID;

/**
 * Holds the id of the current session
 */
public class SessionInfo {

    public String sessionId;

    public SessionInfo(){
         // Each instance draws a fresh random UUID, so each SessionInfo is a new session.
         sessionId =  UUID.randomUUID().toString();
    }
}
