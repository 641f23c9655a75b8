/*
 * Callable that runs one of two background jobs, chosen by mode. In mode 0 the payload is a
 * HeartBeatController, and one heartbeat is stored with the current time and user agent. Any other
 * mode reads a config file and parses it into a ConfigContainer. Each path locks its payload
 * object, so tasks on the same controller or file run one at a time.
 */
package app.heartbeat;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模式 0 为控制器保存一次心跳；其他模式从文件读取 JSON 并解析
 */
public final class StorageTask implements Callable {
    public final int mode;
    public final Object payload;

    public StorageTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        // Any mode other than 0 treats payload as a remoteconfig.ConfigFile file handle.
        switch (mode) {
            case 0: {
                HeartBeatController controller = (HeartBeatController) payload;
                synchronized (controller) {
                    // storeProvider builds a new HeartBeatStorage on each get, so the controller
                    // lock is what serializes concurrent stores.
                    controller.storeProvider.get().storeHeartBeat(System.currentTimeMillis(), controller.userAgentProvider.get().getUserAgent());
                }
                return null;
            }

            default:
                return readFile();
        }
    }

    private Object readFile() throws IOException {
        Object result = null;
        remoteconfig.ConfigFile file = (remoteconfig.ConfigFile) payload;
        synchronized (file) {
            FileInputStream stream = null;
            try {
                stream = file.context.openFileInput(file.fileName);
                // available() is taken as the whole file size and filled by one read. An empty
                // file gives an empty string, which org.json rejects, so the result is null.
                int length = stream.available();
                byte[] buffer = new byte[length];
                stream.read(buffer, 0, length);
                result = remoteconfig.ConfigContainer.fromJson(new JSONObject(new String(buffer, "UTF-8")));
            } catch (JSONException | FileNotFoundException e) {
                return null;
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }

        return result;
    }
}
