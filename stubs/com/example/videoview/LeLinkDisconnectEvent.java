// Stand-in for the casting module (com.example.videoview): a receiver disconnected or failed to connect.
package com.example.videoview;

public class LeLinkDisconnectEvent {
}
