/*
 * Builds a backup menu screen. onCreate inflates the layout into binding, and init creates the
 * dialogs helper and fills a one-column RecyclerView with three options. A tap on the list or
 * restore option first requires ProAccess. The create and restore taps then pass a request code (1
 * create, 2 restore) either through a storage permission request on API 26 and up or straight to
 * runAction, and onRequestPermissionsResult feeds granted results back into runAction. runAction
 * shows the create-backup confirmation or opens a zip document picker through documentLauncher,
 * whose result goes to an IndexedCallback.
 */
package ricci.android.comandasocket;

import bindings.ViewBindings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MenuAdapter;

import callbacks.IndexedCallback;

import confirmations.DeleteConfirmListener;

import contracts.StartForResult;

import databinding.ContentBinding;

import functions.TriFunction;

import helpers.DialogHelper;

import listeners.ActivityClickListener;
import listeners.BackupConfirmListener;

import model.MenuOption;
import model.access.ProAccess;

import runtime.Checks;
import runtime.LambdaBase;

import values.VoidResult;

import java.util.ArrayList;

public final class ActivityBackupRestaura extends AppCompatActivity {
    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Holds the inflated root layout and the ContentBinding of its content child; onCreate sets it
     * before any method reads root or content.
     */
    public DialogHelper binding;
    /**
     * Assigned in init; every dialog method checks it for null before use.
     */
    public DialogHelper dialogs;
    /**
     * Launcher for the OPEN_DOCUMENT picker that runAction(2) starts.
     */
    public ActivityResultLauncher<Intent> documentLauncher;
    /**
     * Keeps the most recent toast from runAction's failure path or from a denied permission.
     */
    public Toast lastToast;

    public ActivityBackupRestaura() {
        // Registration happens in the constructor because AndroidX only accepts
        // registerForActivityResult before the activity reaches STARTED.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new StartForResult(), new IndexedCallback(5, this));
        Checks.checkValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.documentLauncher = registerForActivityResult;
    }

    /**
     * Shows the titled create-backup dialog with cancel and create buttons. A null dialogs ends in
     * an exception, which the catch below logs under "alertConfirmaBackup" like any other failure,
     * so callers never see it.
     */
    public final void showBackupConfirm() {
        try {
            DialogHelper dialogHelper = this.dialogs;
            if (dialogHelper == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            String string = getString(R.string.tituloBackup);
            String string2 = getString(R.string.msgCriaBackup);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.root;
            DialogHelper.showTitledDialog(dialogHelper, R.layout.alert_titulo_texto, string, string2, constraintLayout);
            DialogHelper dialogHelper2 = this.dialogs;
            if (dialogHelper2 == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            dialogHelper2.setNegativeButton(getString(R.string.cancelar), new ActivityClickListener(this, 0));
            DialogHelper dialogHelper3 = this.dialogs;
            if (dialogHelper3 == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            dialogHelper3.setPositiveButton(getString(R.string.criar), new BackupConfirmListener(0, this));
        } catch (Exception exc) {
            Log.e("alertConfirmaBackup", exc.toString());
        }
    }

    /**
     * Shows a success dialog with back and share buttons; str is passed only to the share button's
     * DeleteConfirmListener.
     */
    public final void showBackupSuccess(final String str) {
        try {
            DialogHelper dialogHelper = this.dialogs;
            if (dialogHelper == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            String string = getString(R.string.sucesso);
            String string2 = getString(R.string.msgSucessoBackup);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.root;
            dialogHelper.showTitledAlert(R.layout.alert_titulo_texto, string, string2, constraintLayout, false);
            DialogHelper dialogHelper2 = this.dialogs;
            if (dialogHelper2 == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            dialogHelper2.setNegativeButton(getString(R.string.voltar), new ActivityClickListener(this, 1));
            DialogHelper dialogHelper3 = this.dialogs;
            if (dialogHelper3 == null) {
                Checks.throwUninitialized("dialogs");
                throw null;
            }
            dialogHelper3.setPositiveButton(getString(R.string.compartilhar), new DeleteConfirmListener(this, 1, str));
        } catch (Exception exc) {
            Log.e("alertBackupLocal", exc.toString());
        }
    }

    /**
     * Returns the options in display order (create, list, restore). Their list positions are the
     * indices the click handler switches on. Any exception gives null, which setupRecycler checks
     * before choosing the empty message.
     */
    public final ArrayList<MenuOption> buildMenuItems() {
        try {
            ArrayList<MenuOption> arrayList = new ArrayList<>();
            MenuOption menuOption = new MenuOption();
            String string = getString(R.string.criarBackup);
            Checks.checkValue(string, "getString(R.string.criarBackup)");
            menuOption.title = string;
            String string2 = getString(R.string.descCriarBackup);
            Checks.checkValue(string2, "getString(R.string.descCriarBackup)");
            menuOption.description = string2;
            menuOption.icon = R.drawable.ic_backup_local;
            arrayList.add(menuOption);
            MenuOption menuOption2 = new MenuOption();
            String string3 = getString(R.string.backups);
            Checks.checkValue(string3, "getString(R.string.backups)");
            menuOption2.title = string3;
            String string4 = getString(R.string.descBackups);
            Checks.checkValue(string4, "getString(R.string.descBackups)");
            menuOption2.description = string4;
            menuOption2.icon = R.drawable.ic_list;
            arrayList.add(menuOption2);
            MenuOption menuOption3 = new MenuOption();
            String string5 = getString(R.string.restaurarBackup);
            Checks.checkValue(string5, "getString(R.string.restaurarBackup)");
            menuOption3.title = string5;
            String string6 = getString(R.string.descRestaurarBackup);
            Checks.checkValue(string6, "getString(R.string.descRestaurarBackup)");
            menuOption3.description = string6;
            menuOption3.icon = R.drawable.ic_backup_restore;
            arrayList.add(menuOption3);
            return arrayList;
        } catch (Exception e7) {
            Log.e("crialIstaItens", e7.toString());
            return null;
        }
    }

    /**
     * dialogs is assigned before the menu is built so taps can use it; a failure here is only
     * logged, and later dialog calls then hit the null check.
     */
    public final void init() {
        try {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            this.dialogs = new DialogHelper(this, 12);
            setupRecycler(buildMenuItems());
        } catch (Exception e7) {
            Log.e("init", e7.toString());
        }
    }

    public final void setupRecycler(ArrayList<MenuOption> arrayList) {
        try {
            ((RecyclerView) ((ContentBinding) this.binding.content).recyclerView).setHasFixedSize(true);
            // A span count of 1 lays the options out as a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            ((RecyclerView) ((ContentBinding) this.binding.content).recyclerView).setLayoutManager(gridLayoutManager);
            // Receives the tapped position, the option and a third Integer; only the position
            // decides the action.
            final class ItemClickHandler extends LambdaBase implements TriFunction<Integer, MenuOption, Integer, VoidResult> {
                @Override
                public final VoidResult invoke(Integer position, MenuOption option, Integer spanCount) {
                    int index = position.intValue();
                    ActivityBackupRestaura activity = ActivityBackupRestaura.this;
                    // 0: create backup, 1: list backups, 2: restore backup
                    int requestCode = 1;
                    try {
                        if (index != 0) {
                            // Any position outside 0 to 2 does nothing.
                            if (index != 1 && index != 2) {
                                return null;
                            }
                            // Only listing and restoring need Pro access; without it an alert is
                            // shown and the tap ends there.
                            if (!ProAccess.hasAccess(activity)) {
                                try {
                                    DialogHelper dialogHelper = activity.dialogs;
                                    if (dialogHelper == null) {
                                        Checks.throwUninitialized("dialogs");
                                        throw null;
                                    }
                                    String string = activity.getString(R.string.ativar_assinatura);
                                    String string2 = activity.getString(R.string.msgAlertAtivaPro);
                                    dialogHelper.showAlert(string, string2, (ConstraintLayout) activity.binding.root);
                                } catch (Exception e7) {
                                    Log.e("alertAcessoPro", e7.toString());
                                }
                                return null;
                            }
                            if (index == 1) {
                                activity.startActivity(new Intent(activity, ActivityListaBackups.class));
                                return null;
                            }
                            requestCode = 2;
                        }
                        try {
                            // On API 26 and up the action waits for the permission callback, which
                            // reuses requestCode as the action code; below that it runs at once.
                            if (Build.VERSION.SDK_INT >= 26) {
                                activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
                            } else {
                                activity.runAction(requestCode);
                            }
                        } catch (Exception e7) {
                            Log.e("checaPermissao", e7.toString());
                        }
                    } catch (Exception e7) {
                        Log.e("trataClick", e7.toString());
                    }
                    return null;
                }

                public ItemClickHandler() {
                    super(3);
                }
            }
            MenuAdapter menuAdapter = new MenuAdapter(arrayList, new ItemClickHandler());
            ((RecyclerView) ((ContentBinding) this.binding.content).recyclerView).setAdapter(menuAdapter);
            // A null or empty list hides the recycler and shows the no-records message instead.
            if (arrayList != null && arrayList.size() > 0) {
                showMessage(null);
            } else {
                showMessage(getString(R.string.nenhumRegistroEncontrado));
            }
        } catch (Exception e7) {
            Log.e("atualizaRecycler", e7.toString());
        }
    }

    /**
     * Maps 1 to the backup confirmation and 2 to the zip picker, and ignores other values. Picker
     * failures are logged under "selecionaArquivo"; other failures show the generic failure toast.
     */
    public final void runAction(int i7) {
        try {
            if (i7 == 1) {
                showBackupConfirm();
            } else if (i7 == 2) {
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("application/zip");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which asks for read access to the
                    // chosen document.
                    intent.setFlags(1);
                    this.documentLauncher.launch(intent);
                } catch (Exception e7) {
                    Log.e("selecionaArquivo", e7.toString());
                }
            }
        } catch (Exception e8) {
            String string = getString(R.string.falhaOperacao);
            Checks.checkValue(string, "getString(R.string.falhaOperacao)");
            // Durations 0 and 1 are Toast.LENGTH_SHORT and LENGTH_LONG: a 14-character message is
            // short, and one of 15 characters or more is long.
            Toast makeText = Toast.makeText(this, string, string.length() < 15 ? 0 : 1);
            makeText.show();
            this.lastToast = makeText;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout is inflated and its content child checked before super.onCreate, and a
        // missing view throws with its resource name. binding must exist before init so
        // setupRecycler can reach the recycler.
        View inflate = getLayoutInflater().inflate(R.layout.activity_backup_restaura, null, false);
        View content = ViewBindings.findChildViewById(inflate, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.content)));
        }
        this.binding = new DialogHelper((ConstraintLayout) inflate, 11, ContentBinding.bind(content));
        super.onCreate(bundle);
        setContentView((ConstraintLayout) this.binding.root);
        init();
    }

    @Override
    public final void onRequestPermissionsResult(int i7, String[] permissions, int[] results) {
        Checks.checkParameter(permissions, "permissions");
        Checks.checkParameter(results, "results");
        super.onRequestPermissionsResult(i7, permissions, results);
        for (int i9 : results) {
            if (i9 == 0) {
                runAction(i7);
            } else {
                String string = getString(R.string.vocePrecisaDarPermissao);
                Checks.checkValue(string, "getString(R.string.vocePrecisaDarPermissao)");
                Toast makeText = Toast.makeText(this, string, string.length() < 15 ? 0 : 1);
                makeText.show();
                this.lastToast = makeText;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Checks.checkParameter(item, "item");
        // The home arrow enabled in init finishes the activity; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null str shows the list and hides the empty layout. Otherwise the list is hidden and the
     * empty layout shows str. Visibility 0 is VISIBLE and 8 is GONE.
     */
    public final void showMessage(String str) {
        try {
            if (str == null) {
                ((RecyclerView) ((ContentBinding) this.binding.content).recyclerView).setVisibility(0);
                ((ConstraintLayout) ((ContentBinding) this.binding.content).emptyLayout).setVisibility(8);
            } else {
                ((RecyclerView) ((ContentBinding) this.binding.content).recyclerView).setVisibility(8);
                ((ConstraintLayout) ((ContentBinding) this.binding.content).emptyLayout).setVisibility(0);
                ((ContentBinding) this.binding.content).messageText.setText(str);
            }
        } catch (Exception e7) {
            Log.e("mostraMsg", e7.toString());
        }
    }
}
