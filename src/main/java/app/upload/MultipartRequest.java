/*
 * Volley request base that builds a multipart/form-data body by hand. Subclasses supply text
 * fields through getParams() and files through getFileParts(), and getBody() writes each one as a
 * boundary-delimited part, followed by one closing boundary. Volley calls getBodyContentType and
 * getBody when sending. parseNetworkResponse then wraps the raw reply with its cache headers, and
 * deliverResponse hands it to the listener.
 */
package app.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request sent as multipart/form-data: every getParams() entry as a form field and every
 * getFileParts() entry as a file. The listener gets the raw NetworkResponse.
 */
public abstract class MultipartRequest extends Request<NetworkResponse> {

    /**
     * The boundary is fixed when the request is built. The same value must appear in the
     * Content-Type header and in every part of the body.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public abstract Map<String, MultipartFile> getFileParts();

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each field is written as "--boundary", a Content-Disposition line, a blank
                    // line, the value and CRLF. With boundary volley-5, a field a=1 writes
                    // "--volley-5\r\nContent-Disposition: form-data; name="a"\r\n\r\n1\r\n".
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, MultipartFile> files = getFileParts();
            if (files != null) {
                for (Map.Entry<String, MultipartFile> entry : files.entrySet()) {
                    MultipartFile file = entry.getValue();
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.fileName
                            + "\"\r\nContent-Type: " + file.type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(file.content);
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing boundary ends with "--". It is written even when there are no fields and
            // no files, which gives a body holding only that line.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file part: the name sent as filename, the raw bytes written as the part body, and the
     * value put on the part's Content-Type line.
     */
    public static class MultipartFile {
        public final String fileName;
        public final byte[] content;
        public final String type;

        public MultipartFile(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
