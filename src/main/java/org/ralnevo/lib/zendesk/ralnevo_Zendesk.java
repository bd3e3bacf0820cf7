/*
 * Plugin that drives the Zendesk Support SDK through string commands. "init" reads ids and a
 * custom-field map from a JSON config, sets up the Zendesk core with an anonymous identity, then
 * starts Support. "show" maps caller metadata onto ticket custom fields using that stored map and
 * opens either the request screen or the Help Center. "setArticlesLocal" overrides the Help Center
 * locale. The lifecycle hooks are empty, so all state lives in the three fields set by initialize.
 */
package org.ralnevo.lib.zendesk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import xa.b_2;

import zendesk.configurations.Configuration;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

/**
 * Zendesk plugin
 */
public class ralnevo_Zendesk implements ralnevo_plugin
{
    /**
     * Together with ticketFormId and customFields, set only by initialize and read by showSupport,
     * so a successful init must come before show.
     */
    public long categoryId;
    public long ticketFormId;
    public JSONObject customFields;


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onConncectionStatusChanged(boolean connected)
    {

    }

    @Override
    public void init(Activity mainActivity)
    {

    }

    @Override
    public String getName()
    {
        return "zendesk";
    }


    /**
     * Config keys are appid, clientid, url, category, ticketForm and custom_data. Fields are
     * assigned in order, so if custom_data is missing, categoryId and ticketFormId are already
     * updated while customFields keeps its earlier value and false is returned.
     */
    public boolean initialize(JSONObject config)
    {
        String zendesk_appid;
        String zendesk_clientid;
        String zendesk_url;

        // get parameters
        try
        {
            zendesk_appid = config.getString("appid");
            zendesk_clientid = config.getString("clientid");
            zendesk_url = config.getString("url");

            categoryId = config.getLong("category");
            ticketFormId = config.getLong("ticketForm");

            customFields = config.getJSONObject("custom_data");
        }
        catch (JSONException e)
        {
            Log.e("zendesk", "Error parsing configuration data. " + "Error: " + e.toString());
            return false;
        }

        // Initialize
        Zendesk.INSTANCE.init(ralnevo.getActivity(), zendesk_url, zendesk_appid, zendesk_clientid);

        // The SDK gets no user details; every session is anonymous.
        Zendesk.INSTANCE.setIdentity(new AnonymousIdentity());

        b_2.d = true;

        // Set up Support
        Support.INSTANCE.init(Zendesk.INSTANCE);

        return true;
    }

    /**
     * Only metadata keys also present in customFields become ticket fields. Example: customFields
     * {"level":123} and metadata {"level":"7","mode":"x"} give one CustomField(123, "7"); "mode"
     * is dropped.
     */
    public void showSupport(JSONObject metadata, boolean showContactUsButton, boolean forceContactUsChat)
    {
        // fill metadata
        ArrayList<CustomField> customFieldsFill = new ArrayList<CustomField>();
        JSONArray array;
        try
        {
            array = metadata.names();

            // names() is null for an empty object
            for (int i = 0; array != null && i < array.length(); i++)
            {
                String key = array.getString(i);
                // customFields is read here, so a successful initialize is required before
                // metadata with any keys is passed.
                if (customFields.has(key))
                {
                    String value = metadata.getString(key);
                    long zendeskid = customFields.getLong(key);

                    customFieldsFill.add(new CustomField(zendeskid, value));
                }
            }
        }
        catch (JSONException e)
        {
            // Fields collected before the failure are kept and the screen below still opens with
            // them.
            Log.e("zendesk", "Error fill metadata. " + "Error: " + e.toString());
        }


        // The forced path skips the Help Center and opens the request screen at once; the other
        // path passes the same ticket-form config on for the Contact Us screen.
        if(forceContactUsChat)
        {
            // Open Active Ticket if exists or just open Contact Us Ticket Form Activity
            RequestActivity.builder()
                    .withTicketForm(ticketFormId, customFieldsFill)
                    .show(ralnevo.getActivity());
        }
        else {
            // Request config used by the Contact Us screen of the Help Center.
            Configuration requestConfig = RequestActivity.builder()
                    .withTicketForm(ticketFormId, customFieldsFill)
                    .config();


            // Show the Help Center with the Ticket Required settings.
            HelpCenterActivity.builder()
                    .withContactUsButtonVisible(showContactUsButton)
                    .withArticlesForCategoryIds(categoryId)
                    .show(ralnevo.getActivity(), requestConfig);
        }

    }


    @Override
    public boolean callCommand(String cmd, JSONObject args, JSONObject res)
    {

        // Starts true, so unrecognized commands report success without doing anything.
        boolean result = true;
        try{
            if(cmd.equals("init")){
                // call setup
                result = initialize(args.getJSONObject("config"));
            }
            else if(cmd.equals("show")){

                JSONObject metadata = args.getJSONObject("metadata");
                // Both flags are required; a missing one throws JSONException before showSupport
                // runs, so nothing is shown and false is returned.
                boolean showContactUsButton = args.getBoolean("contact_us");
                boolean forceContactUsChat = args.getBoolean("force_contact_us_chat");

                showSupport(metadata, showContactUsButton, forceContactUsChat);

                result = true;
            }
            else if(cmd.equals("setArticlesLocal")){

                String lang = args.getString("language");

                // A tag such as "en-US" gives the locale English (United States), which then
                // applies to Help Center articles.
                Locale locale = Locale.forLanguageTag(lang);
                Support.INSTANCE.setHelpCenterLocaleOverride(locale);
                result = true;
            }

        } catch (JSONException e) {
            result = false;
            Log.e("zendesk", "JSON error has occured");
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onResume() {

    }




    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }



}
