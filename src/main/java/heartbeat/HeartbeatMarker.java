package heartbeat;

public interface HeartbeatMarker {
}
