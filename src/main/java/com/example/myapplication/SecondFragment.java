/*
 * Shows an ingredient search screen with a text field, an OK button and fifteen buttons for preset
 * ingredient names. Each button calls searchIngredient, which looks the name up in
 * IngredientDatabase. It then builds either the rating and a prompt for more information, or a
 * no-match message, and shows the text in a dialog with tappable links. The text field is cleared
 * after every search.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.capture.IngredientDatabase;
import app.capture.IngredientRecord;

import com.google.android.material.textfield.TextInputEditText;

import green.app.R;

public class SecondFragment extends Fragment {

    /**
     * Assigned in onViewCreated; searchIngredient reads it for the OK button and clears it after
     * every search.
     */
    public TextInputEditText ingredientInput;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so only the items from menu_main
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
        return  view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ingredientInput = view.findViewById(R.id.ingredient_name);

        // The empty string tells searchIngredient to use the typed text instead of a preset name.
        view.findViewById(R.id.ok).setOnClickListener(view1 -> {

            searchIngredient( "");

        });

        // Preset names are passed exactly as written, mixed case included, while typed text is
        // lowercased before the lookup.
        view.findViewById(R.id.ingredient1).setOnClickListener(view1 -> {

            searchIngredient( "paraben");

        });

        view.findViewById(R.id.ingredient2).setOnClickListener(view1 -> {

            searchIngredient( "phenoxyethanol");

        });

        view.findViewById(R.id.ingredient3).setOnClickListener(view1 -> {

            searchIngredient( "GLYCOLIC ACID");

        });

        view.findViewById(R.id.ingredient4).setOnClickListener(view1 -> {

            searchIngredient( "Phthalates");

        });

        view.findViewById(R.id.ingredient5).setOnClickListener(view1 -> {

            searchIngredient( "Triclosan");

        });

        view.findViewById(R.id.ingredient6).setOnClickListener(view1 -> {

            searchIngredient( "Propylene glycol");

        });

        view.findViewById(R.id.ingredient7).setOnClickListener(view1 -> {

            searchIngredient( "Formaldehyde");

        });

        view.findViewById(R.id.ingredient8).setOnClickListener(view1 -> {

            searchIngredient( "Sodium lauryl sulfate");

        });

        view.findViewById(R.id.ingredient9).setOnClickListener(view1 -> {

            searchIngredient( "benzophenones");

        });

        view.findViewById(R.id.ingredient10).setOnClickListener(view1 -> {

            searchIngredient( "PABA");

        });

        view.findViewById(R.id.ingredient11).setOnClickListener(view1 -> {

            searchIngredient( "Toluene");

        });

        view.findViewById(R.id.ingredient12).setOnClickListener(view1 -> {

            searchIngredient( "Fragrance");

        });

        view.findViewById(R.id.ingredient13).setOnClickListener(view1 -> {

            searchIngredient( "homosalate");

        });

        view.findViewById(R.id.ingredient14).setOnClickListener(view1 -> {

            searchIngredient( "avobenzone");

        });

        view.findViewById(R.id.ingredient15).setOnClickListener(view1 -> {

            searchIngredient( "ethoxycinnmate");

        });



    }
    /**
     * Looks up unFor, or the typed text when unFor is the empty string, and shows the outcome in a
     * dialog. A new database helper is created on every call. The database, the text view and the
     * dialog all take getContext, so the method depends on the fragment being attached.
     */
    public void searchIngredient( String unFor){

        String ingredientName;
        String ingredientinfo;
        Context con = getContext();
        IngredientDatabase myDB = new IngredientDatabase(con);
        if (unFor == "") {
            // Example: "  Paraben " becomes "paraben".
            ingredientName = ingredientInput.getText().toString().toLowerCase().trim();
        } else {
            ingredientName = unFor;
        }


        Log.w("MyActivity", "    ingredient_name:  " + ingredientName);

        IngredientRecord ingredientRecord= myDB.findIngredient(ingredientName);

        if( ingredientRecord!= null){


           // The name appears in upper case after the result heading and is followed by the rating
           // label.
           ingredientinfo = "\n" + getString(R.string.ingredient_result)  + "\n\n" + ingredientName.toUpperCase() +  " --> ";
           String ing9 = "";
            // Ratings 2, 3 and 4 map to the medium, toxic and high labels; any other rating leaves
            // the label empty.
            switch (ingredientRecord.ingredientRating){

                case 2:
                     ing9 = getString(R.string.medium) ;
                    break;

                case 3:
                     ing9 = getString(R.string.toxic) ;
                    break;

                case 4:
                     ing9 = getString(R.string.high) ;
                    break;

                default:
                    System.out.println("Default: Value is: ");
                    break;
            }

            // The address appended here becomes a tappable link through the Linkify call below.
            ingredientinfo = ingredientinfo + ing9+ "\n\n" + getString(R.string.moreinfo) + "\n https://pubchem.ncbi.nlm.nih.gov/";



        }
        else{
            ingredientinfo = "\n" + getString(R.string.noMatch) ;

        }

        SpannableString s = new SpannableString(
                ingredientinfo
        );

        Linkify.addLinks(s, Linkify.ALL );

        Context ch = getContext();
        TextView tx1 =
                new TextView(ch);
        tx1.setText(s);
        tx1.setTextSize(16f);
        tx1.setPadding(70, 0, 70, 0);


        tx1.setAutoLinkMask(-1);
        tx1.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);


        Context ch1 = getContext();
        AlertDialog.Builder builder1 =
                new AlertDialog.Builder(ch1);
        builder1.setTitle(getString(R.string.ingredientresult));

        builder1.setNegativeButton(getString(R.string.OK), (dialog, which) -> {

            dialog.dismiss();

        });
        builder1.setView(tx1);

        builder1.show();
        // This runs after every search, the preset buttons included, so any typed text is lost
        // whichever button was pressed.
        ingredientInput.setText("");

    }
}
