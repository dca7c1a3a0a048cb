// Stand-in for the casting module (com.example.videoview): a receiver connected.
package com.example.videoview;

public class LeLinkConnectEvent {
}
