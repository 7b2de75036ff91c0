/*
 * Turns one ad-server reply into an SAResponse and hands it to the stored ResponseListener.
 * onResult logs the request, seeds the response with the status and placement id, and parses the
 * body into a single SAAd. It then switches on the ordinal of ad.s.d to build the creative's
 * markup: an image link, a rich-media iframe, markup from f0_2.v, or a VAST load. The VAST path
 * runs through a new VastLoader and an l9_2 listener built with the same callback and response,
 * while the other branches call the callback directly.
 */
package ads.response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.bridge2.MultiBridge;

import com.applovin.impl.l9_2;
import com.moloco.sdk.internal.publisher.f0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.ParserConfigurationException;

import model.PlacementType;

import network.ReporterEventType;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import session.AdSession;
import session.ResponseListener;

import tv.superawesome.lib.samodelspace.saad.SAAd;
import tv.superawesome.lib.samodelspace.saad.SACreativeFormat;
import tv.superawesome.lib.samodelspace.saad.SADetails;
import tv.superawesome.lib.samodelspace.saad.SAMedia;
import tv.superawesome.lib.samodelspace.saad.SAResponse;
import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;

import app.util.AppUtils;

import vast.VastLoader;

import web.QueryUtils;

/**
 * Handler for ad response processing
 */
public final class AdResponseHandler implements ReporterEventType {

    /**
     * params supplies the context, executor and config for the VastLoader built in the VAST
     * branch; the other fields are copied onto the ad and response.
     */
    public final VastLoader params;
    public final String placementTag;
    public final JSONObject requestJson;
    public final int placementId;
    public final PlacementType creativeFormat;
    public final HashMap headers;
    public final ResponseListener callback;

    public AdResponseHandler(
            VastLoader params,
            String placementTag,
            JSONObject requestJson,
            int placementId,
            PlacementType creativeFormat,
            HashMap headers,
            ResponseListener callback) {
        this.params = params;
        this.placementTag = placementTag;
        this.requestJson = requestJson;
        this.placementId = placementId;
        this.creativeFormat = creativeFormat;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public final void onResult(final int status, final String body, final boolean success) {
        Log.d("SuperAwesome",
                success + " | " + status + " | " + placementTag + "?" + QueryUtils.toQueryString(requestJson));
        SAResponse response = new SAResponse();
        // a and b are zeroed and then overwritten with status and placement id, while c stays
        // SACreativeFormat.invalid with an empty list until a body is parsed.
        response.a = 0;
        response.b = 0;
        response.c = SACreativeFormat.invalid;
        response.d = new ArrayList<>();
        response.b = status;
        response.a = placementId;

        // With no body the listener still gets the status and placement id, but no ads and the
        // invalid format.
        if (body == null) {
            callback.onResponse(response);
            return;
        }

        JSONObject json;
        // A malformed body becomes an empty JSONObject, so ad.c still runs and the reply is not
        // dropped.
        try {
            json = new JSONObject(body);
        } catch (JSONException ignored) {
            json = new JSONObject();
        }

        // The requested format's ordinal is stored on the ad as ad.h, next to the placement id and
        // the headers.
        int mode = creativeFormat.ordinal();
        SAAd ad = new SAAd();
        ad.g = placementId;
        ad.h = mode;
        ad.u = headers;
        ad.c(json);

        // response.c copies the same value the switch below reads, so the reported format always
        // matches the branch taken.
        response.c = ad.s.d;
        response.d.add(ad);

        // Prepare the creative markup for the parsed format
        switch (ad.s.d.ordinal()) {
            // Ordinal 0 gets no markup and is returned as parsed.
            case 0:
                callback.onResponse(response);
                break;
            case 1:
                SADetails imageDetails = ad.s.p;
                SAMedia imageMedia = imageDetails.q;
                String imageUrl = imageDetails.h;
                // Both placeholders are filled with HTML-encoded values, so an image URL such as
                // a.png?x=1&y=2 is written as a.png?x=1&amp;y=2.
                String html = "<a href='_HREF_URL_' target='_blank'><img src='_IMAGE_URL_' width='100%' height='100%' style='object-fit: contain;'/></a>";
                if (imageUrl != null) {
                    html = "<a href='_HREF_URL_' target='_blank'><img src='_IMAGE_URL_' width='100%' height='100%' style='object-fit: contain;'/></a>".replace("_IMAGE_URL_", TextUtils.htmlEncode(imageUrl));
                }
                String clickUrl = ad.s.i;
                // Without a click URL, the anchor's opening and closing tags are removed and only
                // the img element is left.
                if (clickUrl != null) {
                    html = html.replace("_HREF_URL_", TextUtils.htmlEncode(clickUrl));
                } else {
                    html = html.replace("<a href='_HREF_URL_' target='_blank'>", "").replace("</a>", "");
                }
                imageMedia.a = html;
                callback.onResponse(response);
                break;
            case 2:
                VastLoader loader = params;
                Context context = (Context) loader.context;
                // When ad.p is set, the markup comes from f0_2.v and the listener is called at
                // once; otherwise the VAST result reaches the callback through vastListener.
                if (ad.p) {
                    ad.s.p.q.a = f0_2.v(ad);
                    callback.onResponse(response);
                } else {
                    VastLoader vastLoader = new VastLoader(context, (ExecutorService) loader.executor, loader.config);
                    l9_2 vastListener = new l9_2(loader, ad, callback, response);
                    // The inline tag is used only if this store entry, keyed by ad.g, ad.e, ad.s.a
                    // and the session key, is true.
                    boolean tagEnabled = (Boolean) AdSession.getInstance().store.get(ad.g, ad.e, ad.s.a, AdSession.getInstance().key);
                    SADetails details = ad.s.p;
                    String vastTag = details.p;
                    // With no inline tag, or with it switched off, the VAST document is fetched
                    // from details.o into a fresh SAVASTAd.
                    if (vastTag == null || !tagEnabled) {
                        vastLoader.load(details.o, new SAVASTAd(), new MultiBridge(4, vastLoader, false, vastListener));
                    } else {
                        MultiBridge bridge = new MultiBridge(4, vastLoader, false, vastListener);
                        // An empty inline tag yields an empty SAVASTAd, with no parsing.
                        if (vastTag.isEmpty()) {
                            vastListener.c(new SAVASTAd());
                        } else {
                            try {
                                // Only the first Ad element is read; a document without one yields
                                // an empty SAVASTAd.
                                Element adElement =
                                        AppUtils.findFirstElement(AppUtils.parseXml(vastTag), "Ad");
                                if (adElement == null) {
                                    vastListener.c(new SAVASTAd());
                                } else {
                                    SAVASTAd vastAd = vastLoader.parseAd(adElement);
                                    // Ordinal 0 yields an empty ad, 1 is passed straight to the
                                    // bridge, 2 loads vastAd.a with the parsed ad as the base, and
                                    // other values end the method here.
                                    int adType = vastAd.b.ordinal();
                                    if (adType == 0) {
                                        vastListener.c(new SAVASTAd());
                                    } else if (adType != 1) {
                                        if (adType != 2) {
                                            return;
                                        }
                                        vastLoader.load(vastAd.a, vastAd, bridge);
                                    } else {
                                        bridge.onLoaded(vastAd);
                                    }
                                }
                            } catch (IOException | NullPointerException | ParserConfigurationException | SAXException e) {
                                Log.e("SuperAwesome", "Error parsing VAST tag", e);
                                vastListener.c(new SAVASTAd());
                            }
                        }
                    }
                }
                break;
            case 3:
                SAMedia richMedia = ad.s.p.q;
                int random = QueryUtils.randomNumber();
                // With ad.s.p.l equal to B, g 5, e 7 and a 9, the src is
                // B?placement=5&line_item=7&creative=9&rnd=R, and htmlEncode writes each & as
                // &amp;.
                richMedia.a = "<iframe style='padding:0;border:0;' width='100%' height='100%' src='_RICH_MEDIA_URL_'></iframe>"
                        .replace("_RICH_MEDIA_URL_",
                        TextUtils.htmlEncode(ad.s.p.l + "?placement=" + ad.g + "&line_item=" + ad.e + "&creative=" + ad.s.a + "&rnd="
                        + random));
                callback.onResponse(response);
                break;
            case 4:
                // This format uses the same f0_2.v markup as the ad.p case of the VAST branch.
                ad.s.p.q.a = f0_2.v(ad);
                callback.onResponse(response);
                break;
        }
    }
}
