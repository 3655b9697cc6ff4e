/*
 * Declares one database to the database library, named "infoidio1" at version 8, and registers the
 * thirteen table model classes that live in it. The constructor does the registration in three
 * passes: it maps each model class to this definition in the shared holder, it files the schema
 * migrations under the version they belong to, and it records each model's table name and its
 * adapter. The overridden getters then report fixed settings: foreign keys, in-memory storage,
 * backup and consistency checks are all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import github.hoanv810.bm_library.data.table.BM3DB;
import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.Beacon_Adapter;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Adapter;
import github.hoanv810.bm_library.data.table.Email_Adapter;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.data.table.Favorite_Adapter;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Geofence_Adapter;
import github.hoanv810.bm_library.data.table.Info;
import github.hoanv810.bm_library.data.table.Info_Adapter;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.Notice_Adapter;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.data.table.Profile_Adapter;
import github.hoanv810.bm_library.data.table.Profile_Container;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.data.table.WebPage_Adapter;
import github.hoanv810.bm_library.data.table.migration.Migration6;
import github.hoanv810.bm_library.data.table.migration.Migration7;
import github.hoanv810.bm_library.data.table.migration.Migration8;
import github.hoanv810.bm_library.data.table.old.Mail;
import github.hoanv810.bm_library.data.table.old.MailAccount;
import github.hoanv810.bm_library.data.table.old.MailAccount_Adapter;
import github.hoanv810.bm_library.data.table.old.Mail_Adapter;
import github.hoanv810.bm_library.data.table.old.WebAccess;
import github.hoanv810.bm_library.data.table.old.WebAccess_Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class  BM3DBinfoidio1_Database extends DatabaseDefinition {

    /**
     * The holder passed in is shared: each model class is mapped to this instance, and each
     * adapter gets both the holder and this definition. Anything that looks up a table class
     * through the holder only finds this database after this constructor has run.
     */
    public  BM3DBinfoidio1_Database(DatabaseHolder holder) {
        super();
        // Maps the model class to this definition, so a lookup by class finds this database.
        holder.putDatabaseForTable(Mail.class, this);
        holder.putDatabaseForTable(Geofence.class, this);
        holder.putDatabaseForTable(Profile.class, this);
        holder.putDatabaseForTable(EmailAccount.class, this);
        holder.putDatabaseForTable(Info.class, this);
        holder.putDatabaseForTable(Favorite.class, this);
        holder.putDatabaseForTable(github.hoanv810.bm_library.data.table.old.Favorite.class, this);
        holder.putDatabaseForTable(MailAccount.class, this);
        holder.putDatabaseForTable(WebPage.class, this);
        holder.putDatabaseForTable(WebAccess.class, this);
        holder.putDatabaseForTable(Email.class, this);
        holder.putDatabaseForTable(Notice.class, this);
        holder.putDatabaseForTable(Beacon.class, this);
    
        // The migration map is keyed by schema version, and each version holds its own list.
        // Versions 6, 7 and 8 each get exactly one migration here.
        List<Migration> migrations;
        migrations = new ArrayList<>();
        migrationMap.put(6, migrations);
        migrations.add(new Migration6());
    
        migrations = new ArrayList<>();
        migrationMap.put(7, migrations);
        migrations.add(new Migration7());
    
        migrations = new ArrayList<>();
        migrationMap.put(8, migrations);
        // Unlike the version 6 and 7 migrations, this one is built with the EmailAccount model
        // class.
        migrations.add(new Migration8(EmailAccount.class));
    
        models.add(Mail.class);
        modelTableNames.put("Mail", Mail.class);
        modelAdapters.put(Mail.class, new Mail_Adapter(holder, this));
    
        models.add(Geofence.class);
        modelTableNames.put("Geofence", Geofence.class);
        modelAdapters.put(Geofence.class, new Geofence_Adapter(holder, this));
    
        models.add(Profile.class);
        modelTableNames.put("Profile", Profile.class);
        modelAdapters.put(Profile.class, new Profile_Adapter(holder, this));
        // Profile is the only model that also gets a container adapter, alongside its normal model
        // adapter.
        modelContainerAdapters.put(Profile.class, new Profile_Container(holder, this));
    
        models.add(EmailAccount.class);
        modelTableNames.put("EmailAccount", EmailAccount.class);
        modelAdapters.put(EmailAccount.class, new EmailAccount_Adapter(holder, this));
    
        models.add(Info.class);
        modelTableNames.put("Info", Info.class);
        modelAdapters.put(Info.class, new Info_Adapter(holder, this));
    
        // Two classes named Favorite are registered. The one imported at the top uses the table
        // name "Favorite3".
        models.add(Favorite.class);
        modelTableNames.put("Favorite3", Favorite.class);
        modelAdapters.put(Favorite.class, new Favorite_Adapter(holder, this));
    
        models.add(github.hoanv810.bm_library.data.table.old.Favorite.class);
        // The Favorite class from the old package keeps the table name "Favorite". The name keys
        // must differ, because a second put with the same key would replace the first mapping.
        modelTableNames.put("Favorite", github.hoanv810.bm_library.data.table.old.Favorite.class);
        modelAdapters.put(github.hoanv810.bm_library.data.table.old.Favorite.class, new github.hoanv810.bm_library.data.table.old.Favorite_Adapter(holder, this));
    
        models.add(MailAccount.class);
        modelTableNames.put("MailAccount", MailAccount.class);
        modelAdapters.put(MailAccount.class, new MailAccount_Adapter(holder, this));
    
        models.add(WebPage.class);
        modelTableNames.put("WebPage", WebPage.class);
        modelAdapters.put(WebPage.class, new WebPage_Adapter(holder, this));
    
        models.add(WebAccess.class);
        modelTableNames.put("WebAccess", WebAccess.class);
        modelAdapters.put(WebAccess.class, new WebAccess_Adapter(holder, this));
    
        models.add(Email.class);
        modelTableNames.put("Email", Email.class);
        modelAdapters.put(Email.class, new Email_Adapter(holder, this));
    
        models.add(Notice.class);
        modelTableNames.put("Notice", Notice.class);
        modelAdapters.put(Notice.class, new Notice_Adapter(holder, this));
    
        models.add(Beacon.class);
        modelTableNames.put("Beacon", Beacon.class);
        modelAdapters.put(Beacon.class, new Beacon_Adapter(holder, this));
    
    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        // Ties this generated definition to the BM3DB class it was built from.
        return BM3DB.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean isInMemory() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * Equals the highest version key placed in the migration map above, 8.
     */
    @Override
    public final int getDatabaseVersion() { return 8; }

    @Override
    public final String getDatabaseName() { return "infoidio1"; }

}
