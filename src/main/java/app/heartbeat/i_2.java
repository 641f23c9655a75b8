package app.heartbeat;

/**
 * 心跳控制器的标记接口（无成员）
 */
public interface i_2 {
}
