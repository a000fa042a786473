package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

import java.util.ArrayList;

/**
 * Stand-in for the host app's upload API that plug-ins share: a recorded video (and pictures)
 * goes up, its address and its preview picture's address come back.
 */
public class PublishVideoUploadApi {

    @Post("upload/video_v5")
    public static class PublishVideoUploadRequestV5 extends YmtRequest<PublishVideoUploadResponseV5> {
        final String file_path;
        final ArrayList<?> img_urls;
        final int source;

        public PublishVideoUploadRequestV5(String filePath, ArrayList<?> imgUrls, int source) {
            this.file_path = filePath;
            this.img_urls = imgUrls;
            this.source = source;
        }
    }

    public static class PublishVideoUploadResponseV5 extends YmtResponse {
        public String url;
        public String pre_url;
    }
}
