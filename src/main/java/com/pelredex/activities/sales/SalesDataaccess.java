/*
 * Sends one sales record to the server as a multipart form, and fetches the server's field labels,
 * both asynchronously through the HTTP client inherited from ServerDataAccess. submit turns each
 * Sales field into a text part and adds up to five product photos and a customer signature as JPEG
 * file parts. It also appends the logged-in user's company, id and name from the inherited shared
 * preferences, then posts the form with two headers. Both methods enqueue the call and report to
 * the given ServerDataAccessListener. A status of 200 hands over the body text, any other status
 * goes to errorHandling, and a network failure goes to onFailure with the request.
 */
package com.pelredex.activities.sales;

import android.content.Context;

import com.pelredex.dataaccesses.ServerDataAccess;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.models.Sales;
import com.pelredex.models.SysStaticData;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SalesDataaccess extends ServerDataAccess {
    public SalesDataaccess(Context context) {
        super(context);
    }

    /**
     * Returns at once and the result arrives later on the listener. OkHttp calls that listener on
     * its own worker thread, not the Android main thread, so a listener that touches views must
     * switch threads itself.
     */
    public void submit(Sales data, final ServerDataAccessListener listener) {
        String action_url = "submit_sales";
        // prepare rest service
        MultipartBody.Builder formBody = new MultipartBody.Builder();
        formBody.setType(MultipartBody.FORM);
        // Each text part has only a Content-Disposition header and a body made with a null media
        // type, so it goes out as a plain form field with no Content-Type of its own.
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"trans_date\""), RequestBody.create(null, data.getTransDate()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"title\""), RequestBody.create(null, data.getTitle()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"customer_id\""), RequestBody.create(null, data.getCustomerId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"department_id\""), RequestBody.create(null, data.getDepartmentId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"product_id\""), RequestBody.create(null, data.getProductId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"parts_id\""), RequestBody.create(null, data.getPartsId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"status_id\""), RequestBody.create(null, data.getStatusId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"action_id\""), RequestBody.create(null, data.getActionId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"serial_number\""), RequestBody.create(null, data.getSerialNumber()));
        // media
        if (data.getPhotoProduct() != null && !data.getPhotoProduct().isEmpty()) {
            File file_photo_product = new File(data.getPathPhotoProduct());
            if (file_photo_product.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product\"; filename=\"" + data.getPhotoProduct() + "\""), RequestBody.create(MEDIA_TYPE_JPG, file_photo_product));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt\""), RequestBody.create(null, data.getPhotoProduct()));
            }
        }
        // media2
        if (data.getPhoto_product_2() != null && !data.getPhoto_product_2().isEmpty()) {
            File file_photo_product = new File(data.getPath_photo_product_2());
            if (file_photo_product.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product2\"; filename=\"" + data.getPhoto_product_2() + "\""), RequestBody.create(MEDIA_TYPE_JPG, file_photo_product));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt2\""), RequestBody.create(null, data.getPhoto_product_2()));
            }
        } else {
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            // Creating the body from an empty string gives a zero-length upload, so the server
            // receives the file field with no content.
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product2\"; filename=\"" + "" + "\""), RequestBody.create(MEDIA_TYPE_JPG, ""));
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt2\""), RequestBody.create(null, ""));
        }
        // media3
        if (data.getPhoto_product_3() != null && !data.getPhoto_product_3().isEmpty()) {
            File file_photo_product = new File(data.getPath_photo_product_3());
            if (file_photo_product.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product3\"; filename=\"" + data.getPhoto_product_3() + "\""), RequestBody.create(MEDIA_TYPE_JPG, file_photo_product));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt3\""), RequestBody.create(null, data.getPhoto_product_3()));
            }
        } else {
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product3\"; filename=\"" + "" + "\""), RequestBody.create(MEDIA_TYPE_JPG, ""));
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt3\""), RequestBody.create(null, ""));
        }

        // media4
        if (data.getPhoto_product_4() != null && !data.getPhoto_product_4().isEmpty()) {
            File file_photo_product = new File(data.getPath_photo_product_4());
            if (file_photo_product.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product4\"; filename=\"" + data.getPhoto_product_4() + "\""), RequestBody.create(MEDIA_TYPE_JPG, file_photo_product));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt4\""), RequestBody.create(null, data.getPhoto_product_4()));
            }
        } else {
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product4\"; filename=\"" + "" + "\""), RequestBody.create(MEDIA_TYPE_JPG, ""));
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt4\""), RequestBody.create(null, ""));
        }
        // media5
        if (data.getPhoto_product_5() != null && !data.getPhoto_product_5().isEmpty()) {
            File file_photo_product = new File(data.getPath_photo_product_5());
            if (file_photo_product.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product5\"; filename=\"" + data.getPhoto_product_5() + "\""), RequestBody.create(MEDIA_TYPE_JPG, file_photo_product));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt5\""), RequestBody.create(null, data.getPhoto_product_5()));
            }
        } else {
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product5\"; filename=\"" + "" + "\""), RequestBody.create(MEDIA_TYPE_JPG, ""));
            formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"photo_product_txt5\""), RequestBody.create(null, ""));
        }
        // Quantity, amount, coordinates, remark and the custom fields are sent as text exactly as
        // the model returns them; nothing here parses or checks them.
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"qty\""), RequestBody.create(null, data.getQty()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"amount\""), RequestBody.create(null, data.getAmount()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"latitude\""), RequestBody.create(null, data.getLatitude()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"longitude\""), RequestBody.create(null, data.getLongitude()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"remark\""), RequestBody.create(null, data.getRemark()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"customfield_1\""), RequestBody.create(null, data.getCustomfield_1()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"customfield_2\""), RequestBody.create(null, data.getCustomfield_2()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"customfield_3\""), RequestBody.create(null, data.getCustomfield_3()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"customfield_4\""), RequestBody.create(null, data.getCustomfield_4()));
        // customer signature
        if (data.getCustomerSignature() != null && !data.getCustomerSignature().isEmpty()) {
            File fileCustomerSignature = new File(data.getPathCustomerSignature());
            if (fileCustomerSignature.exists()) {
                MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"sign_customer\"; filename=\"" + data.getCustomerSignature() + "\""), RequestBody.create(MEDIA_TYPE_JPG, fileCustomerSignature));
                formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"sign_customer_txt\""), RequestBody.create(null, data.getCustomerSignature()));
            }
        }
        // Company, creator id and creator name come from the stored session in shared preferences
        // rather than from the Sales record. They therefore reflect whoever is logged in at the
        // moment submit runs.
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"company_id\""), RequestBody.create(null, sharedPreferences().getPrefCompanyId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"created_id\""), RequestBody.create(null, sharedPreferences().getPrefRowId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"created_by\""), RequestBody.create(null, sharedPreferences().getPrefName()));
        // The record's own creation date, row id, row code and action data are sent as the model
        // holds them, unlike the creator fields above.
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"created_date\""), RequestBody.create(null, data.getCreatedDate()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"row_id\""), RequestBody.create(null, data.getRowId()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"row_code\""), RequestBody.create(null, data.getRowCode()));
        formBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"action_data\""), RequestBody.create(null, data.getActionData()));
        RequestBody requestBody = formBody.build();
        // The form is posted to BASE_URL plus the action name. Unlike getFieldsTitle, this request
        // carries the stored session token and SysStaticData.SECRET_KEY as headers.
        final Request request = new Request.Builder().url(SysStaticData.BASE_URL + action_url).post(requestBody).addHeader("generated-token", sharedPreferences().getPrefToken()).addHeader("secret-key", SysStaticData.SECRET_KEY).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; any other status, including other 2xx codes
                // such as 201, goes to errorHandling. The body is read fully into a string here,
                // and a response body can be read this way only once.
                if (response.code() == 200) {
                    listener.onResponseSuccess(response.body().string());
                } else {
                    errorHandling(response, listener);
                }
            }
        });
    }

    /**
     * Fetches the field labels with a plain GET, since Request.Builder defaults to GET. Unlike
     * submit, it sends neither the token header nor the key header. Results reach the listener the
     * same way as for submit.
     */
    public void getFieldsTitle(final ServerDataAccessListener listener) {
        String action_url = "get_fieldlabel";
        final Request request = new Request.Builder().url(SysStaticData.BASE_URL + action_url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    listener.onResponseSuccess(response.body().string());
                } else {
                    errorHandling(response, listener);
                }
            }
        });
    }
}
