/*
 * Formats and parses send dates, builds the encrypted beacon address, and reworks email HTML and
 * subjects. A beacon address takes the last two hex digits of each UUID group after the first,
 * then major and minor as four hex digits each: 16 hex digits for CommonUtils.tripleDESEncryption.
 * The HTML helpers parse with Jsoup, which supplies a body element even when the input has none.
 */
package github.hoanv810.bm_library.utils;

import android.annotation.SuppressLint;

import github.hoanv810.bm_library.beacon.BeaconMap;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeUtility;

import org.altbeacon.beacon.Beacon;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MailUtils {

    private static final String FIT_SCREEN = "max-height: auto; max-width: 100%";
    private static final String AUTO = "auto";
    private static final String STYLE = "style";
    private static final String HEIGHT = "height";
    private static final String IMAGE = "img";
    private static final String BODY = "body";
    private static final int MAX_CONTENT_DESCRIPTION = 120;

    @SuppressLint("SimpleDateFormat")
    public static String formatSendDate(Date sendDate) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it uses the default locale and time zone.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(sendDate);
    }

    /**
     * Lenient kk reads the 00 hour written above as well as the 24 that earlier versions stored.
     */
    public static long formatSendDate(String sendDate) throws ParseException {
        return new SimpleDateFormat("yyyy/MM/dd kk:mm").parse(sendDate).getTime();
    }

    public static String generateBeaconEmail(Beacon beacon) throws Exception {
        return generateBeaconEmail(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt());
    }

    public static String generateQRCodeBeaconEmail(BeaconMap beaconMap) throws Exception {
        return generateBeaconEmail(beaconMap.getUuid(), beaconMap.getMajor(), beaconMap.getMinor());
    }

    public static String generateBeaconEmail(String uuid, int major, int minor) throws Exception {
        String[] elements = uuid.split("-");
        StringBuilder param = new StringBuilder();
        // Starts at index 1, skipping the first UUID group; a standard UUID has five groups, so
        // four pairs give eight hex digits.
        for (int i = 1; i < elements.length; i++) {
            param.append(elements[i].substring(elements[i].length() - 2, elements[i].length()));
        }
        param.append(makeHexString(major));
        param.append(makeHexString(minor));
        return CommonUtils.tripleDESEncryption(param.toString());
    }

    public static String makeHexString(int number) {
        // After even padding, the loop fills to four digits while re-reading the length on each
        // pass: 255 gives ff, then 0ff, then 00ff. A value needing more than four digits is left
        // as is.
        StringBuilder res = new StringBuilder(CommonUtils.convertIntToHexString(number));

        if (res.length() != 4) {
            for (int i = 0; i <= 4 - res.length(); i++) {
                res.insert(0, "0");
            }
        }
        return res.toString();
    }


    public static String getMailContentDescription(String content) {
        // The first body element is detached from the document before its text is taken, and that
        // text is cut to 120 characters.
        Elements elements = Jsoup.parse(content).select(BODY);
        Element element = elements.get(0);
        element.remove();
        String text = element.text();
        return text.substring(0, Math.min(MAX_CONTENT_DESCRIPTION, text.length()));
    }

    public static String scaleBody(String content) {
        Document doc = Jsoup.parse(content);
        Element body = doc.select(BODY).first();
        // Overwrites any existing style on the body and on every image below, so inline sizes set
        // by the mail are lost.
        body.attr(STYLE, FIT_SCREEN);
        body.attr(HEIGHT, AUTO);
        Elements imgs = doc.select(IMAGE);
        for (Element img : imgs) {
            img.attr(STYLE, FIT_SCREEN);
            img.attr(HEIGHT, AUTO);
        }
        return doc.outerHtml();
    }

    public static String getMailBody(String content) {
        Document doc = Jsoup.parse(content);
        Element body = doc.select(BODY).first();
        // Returns only the body element's HTML, dropping the head.
        return body.outerHtml();
    }

    public static String decodeSubjectIso2022Jp(String subject) throws UnsupportedEncodingException {
        String lowerSubject = subject.toLowerCase();
        String base64Head = "=?iso-2022-jp?b?";
        // The marker is searched in a lower-cased copy, so upper- and mixed-case encoded words
        // match too.
        if (lowerSubject.contains(base64Head)) {
            StringBuilder sb = new StringBuilder();
            List<Integer> indexOfAllEncodedSubject = new ArrayList<>();

            int encodedSubjectIndex = lowerSubject.indexOf(base64Head);
            while (encodedSubjectIndex >= 0) {
                indexOfAllEncodedSubject.add(encodedSubjectIndex);
                encodedSubjectIndex = lowerSubject.indexOf(base64Head, encodedSubjectIndex + 1);
            }
            // The subject length closes the last segment, so each segment runs from one marker to
            // the next or to the end and is decoded whole by MimeUtility.decodeText; text before
            // the first marker is kept as is.
            indexOfAllEncodedSubject.add(subject.length());


            sb.append(subject.substring(0, indexOfAllEncodedSubject.get(0)));
            for (int i = 0; i < indexOfAllEncodedSubject.size() - 1; i++) {
                String tmp = subject.substring(indexOfAllEncodedSubject.get(i), indexOfAllEncodedSubject.get(i + 1));
                sb.append(MimeUtility.decodeText(tmp));
            }

            sb.append(subject.substring(indexOfAllEncodedSubject.get(indexOfAllEncodedSubject.size() - 1)));

            subject = sb.toString();
        }

        return subject;
    }
}
